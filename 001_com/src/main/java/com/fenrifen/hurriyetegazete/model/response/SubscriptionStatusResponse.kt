package com.fenrifen.hurriyetegazete.model.response

data class SubscriptionStatusResponse(
    var meta: Meta?,
    var data: NewspaperSubscriptionStatus?
)
