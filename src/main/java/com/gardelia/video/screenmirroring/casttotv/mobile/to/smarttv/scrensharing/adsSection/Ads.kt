package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection

/**
 * One ad entry, stored by PrefAdsCast as JSON. A "status" entry carries only its id and title.
 */
data class Ads(val adId: String, val adTitle: String, val adType: String = "", val adStatus: String = "")
