/*
 * Holds one product record read from JSON by Gson; each field is bound to its JSON key and starts
 * null, so a missing key leaves it null.
 */
package com.evbedex.cleaner.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Keep stops shrinking from stripping the fields Gson reads by reflection; Serializable lets
 * instances travel in a Bundle.
 */
@Keep
class CommodityBean: Serializable {
    @SerializedName("id")
    var id: Int? = null
    @SerializedName("prdId")
    var prdId: String? = null
    @SerializedName("prdName")
    var prdName: String? = null
    @SerializedName("unitPrice")
    var unitPrice: Double? = null
    @SerializedName("operator")
    var operator: String? = null
    @SerializedName("commodityId")
    var commodityId: String? = null
    @SerializedName("commodityName")
    var commodityName: String? = null
    @SerializedName("commodityProperty")
    var commodityProperty: String? = null
    @SerializedName("timeliness")
    var timeliness: Int? = null
    @SerializedName("status")
    var status: Int? = null
    @SerializedName("desc")
    var desc: String? = null
    @SerializedName("ctime")
    var ctime: Long? = null
    @SerializedName("utime")
    var utime: Long? = null
}
