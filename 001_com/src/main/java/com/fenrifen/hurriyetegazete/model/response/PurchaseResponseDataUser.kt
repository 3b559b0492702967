/*
 * Holds user fields returned after a purchase; each is nullable, so an absent value is null.
 */
package com.fenrifen.hurriyetegazete.model.response

data class PurchaseResponseDataUser(var userId : String?,
                                    var ssoId :String?,
                                    var password : String?,
                                    var newsale : Int?,
                                    var periodId : String?)
