/*
 * Runs periodRun on each run call and, when msPeriod is positive, reposts itself so it repeats
 * every msPeriod milliseconds.
 */
package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing.adsSection

import android.os.Handler

abstract class TimeRefreshHandler(private val periodHandler: Handler, private val msPeriod: Long) :
    Runnable {
    abstract fun periodRun()
    override fun run() {
        periodRun()
        if (msPeriod > 0) {
            periodHandler.postDelayed(this, msPeriod)
        }
    }
}
