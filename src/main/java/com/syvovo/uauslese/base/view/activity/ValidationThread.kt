package com.syvovo.uauslese.base.view.activity

// Recalculates the withdrawal fee every 1.5 seconds until stopped.
class ValidationThread(val activity : WithDrawActivity) : Runnable{

    @Volatile
    private var isRunning = true

    fun stop() {
        isRunning = false
    }

    override fun run() {
        // stop() is only seen at this check, so one more calculateFee may run after it.
        while (isRunning){
            activity.calculateFee()
            Thread.sleep(1500L)
        }
    }

}
