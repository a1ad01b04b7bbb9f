/*
 * Holds prompt texts, a button link, a gift price with its unit and a status, each with a default
 * value.
 */
package com.ch999.home.model.bean

data class NewComperEntity(
    val status: Int = -1,
    val topPrompt: String = "",
    val centerTopPrompt: String = "",
    val centerFloorPrompt: String = "",
    val floorPrompt: String = "",
    val buttonPrompt: String = "",
    val buttonLink: String = "",
    val giftPrice: String = "",
    val giftPriceUnit: String = "",
    val prompt : Boolean= false,
) {

    companion object {
        /**
         * Compared with status, which defaults to -1.
         */
        const val RECEIVED: Int = 1
    }

}
