/*
 * Pairs a city name with an integer id, and it is not Parcelable.
 */
package com.fenrifen.hurriyetegazete.model.response

data class CitiesModel(
    var cityName: String,
    var cityId: Int
)
