package com.solsabex.freemanga.notice

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.solsabex.freemanga.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.util.concurrent.Executor

/**
 * Fetches the pop-up content at a start while no notices are cached (the first start, and the first after a new day
 * cleared them): the last-read comic, else a pop-window notice;
 * posts the immediate notices as notifications, and keeps the latest pop-up for NoticeActivity.
 */
class ActiveService : Service() {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val scope = CoroutineScope(SupervisorJob() + Executor { mainHandler.post(it) }.asCoroutineDispatcher())

    @Volatile
    private var activeInfo: ActiveInfo? = null
    private val activeChannel = Channel<ActiveInfo>(Channel.UNLIMITED)
    private val noticeChannel = Channel<List<NoticeData>>(Channel.UNLIMITED)

    inner class LocalBinder : Binder() {
        fun getService(): ActiveService = this@ActiveService

        /**
         * The comic being read becomes the pop-up: it opens the book at that chapter.
         */
        fun updateReadRecord(bookId: String, chapterId: String, title: String, chapterName: String, pic: String) {
            activeInfo = ActiveInfo(title, chapterName, "freemanga://openbook?bookid=$bookId&captid=$chapterId&re=4", pic, "Read")
        }
    }

    override fun onCreate() {
        super.onCreate()
        scope.launch { for (info in activeChannel) activeInfo = info }
        scope.launch {
            for (notices in noticeChannel) notices.forEach { NoticeNotifier.showNotification(this@ActiveService, it) }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (ActiveRepository.cachedNotices == null) {
            scope.launch { ActiveRepository.instance.requestActiveInfo(activeChannel, noticeChannel) }
        }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder = LocalBinder()

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /**
     * The latest pop-up; before any arrives, a card that opens the app.
     */
    fun getActiveInfo(): ActiveInfo =
        activeInfo ?: ActiveInfo(getString(R.string.app_name), "", NoticeConstants.ACTION_OPEN_APP, "")

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startService(Intent(context, ActiveService::class.java))
        }

        @JvmStatic
        fun bind(context: Context, connection: ServiceConnection) {
            context.bindService(Intent(context, ActiveService::class.java), connection, Context.BIND_AUTO_CREATE)
        }

        @JvmStatic
        fun unbind(context: Context, connection: ServiceConnection) {
            context.unbindService(connection)
        }
    }
}
