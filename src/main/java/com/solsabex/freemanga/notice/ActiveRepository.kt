/*
 * Chooses what fills the app's featured slot and which notices get shown. requestActiveInfo first
 * sends the stored last-read comic to activeInfoChannel. It then loads the notice list from the
 * preferences cache or, when nothing is cached, from NoticeRepository. The notice list then fills
 * cachedNotices, and it supplies the featured item when no comic record exists. clear() wipes both
 * caches, so the next request fetches again.
 */
package com.solsabex.freemanga.notice

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solsabex.freemanga.NEWSApplication
import com.solsabex.freemanga.R
import com.solsabex.freemanga.utils.AppPreferences
import com.solsabex.freemanga.utils.PrefsUtil
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

class ActiveRepository private constructor() {

    companion object {
        private const val KEY_LOCAL_NOTICE = "LocalNotice"

        @JvmStatic
        val instance: ActiveRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActiveRepository() }

        @JvmStatic
        var cachedNotices: List<NoticeData>? = null

        /**
         * Drops the in-memory list and the stored JSON together, so the next request takes the
         * network branch.
         */
        @JvmStatic
        fun clear() {
            cachedNotices = null
            AppPreferences.getInstance().remove(KEY_LOCAL_NOTICE)
        }
    }

    suspend fun requestActiveInfo(
        activeInfoChannel: SendChannel<ActiveInfo>,
        noticeChannel: SendChannel<List<NoticeData>>
    ): Any = coroutineScope {
        val lastComicJson = AppPreferences.getInstance().getString(PrefsUtil.LAST_COMIC_DATA)
        val lastComicData: NoticeRecord? = Gson().fromJson(lastComicJson, NoticeRecord::class.java)

        if (lastComicData != null) {
            if (lastComicData.title == null) {
                lastComicData.title = NEWSApplication.getInstance().getString(R.string.app_name)
            }
            // Sent before any notice work. The notice path only sends a featured item when no
            // record was found.
            activeInfoChannel.send(
                ActiveInfo(
                    lastComicData.title,
                    lastComicData.actionUrl,
                    "freemanga://openbook?bookid=" + lastComicData.bookId + "&captid=" + lastComicData.brief + "&re=4",
                    lastComicData.imageUrl,
                    "Read"
                )
            )
        }

        // channel send suspends, and this lambda also runs from the subscribe callback outside any
        // coroutine, so it blocks on runBlocking.
        val processNoticeList: (List<NoticeData>) -> Unit = { noticeDataList ->
            runBlocking {
                // Without a last-read comic, the first pop-window notice is offered instead
                if (lastComicData == null) {
                    val firstPopWindow = noticeDataList.find { it.noticeType == 1.toByte() }
                    firstPopWindow?.let {
                        activeInfoChannel.send(
                            ActiveInfo(
                                it.title,
                                it.brief,
                                it.actionUrl,
                                it.imageUrl
                            )
                        )
                    }
                }

                // Keeps notices whose popTime is not "0". For popTimes ["0","5"], only the "5"
                // notice is cached.
                cachedNotices = noticeDataList.filter { !TextUtils.equals(it.popTime, "0") }
            }
        }

        // On this cached path, noticeChannel never receives a list.
        if (AppPreferences.getInstance().contains(KEY_LOCAL_NOTICE)) {
            val localNoticeJson = AppPreferences.getInstance().getString(KEY_LOCAL_NOTICE)
            val localNoticeList: List<NoticeData> = Gson().fromJson(
                localNoticeJson,
                object : TypeToken<List<NoticeData>>() {}.type
            )
            processNoticeList(localNoticeList)
        } else {
            // subscribe returns at once and the error handler is empty, so on failure neither
            // channel gets notices.
            NoticeRepository.getInstance().fetchNotices().subscribe({ noticeList ->
                AppPreferences.getInstance().putString(KEY_LOCAL_NOTICE, Gson().toJson(noticeList))
                runBlocking {
                    val filteredNotices = noticeList.filter {
                        // For types [1,2] with popTime "0" on both, only the type-2 notice is
                        // sent.
                        it.noticeType != 1.toByte() && TextUtils.equals(it.popTime, "0")
                    }
                    noticeChannel.send(filteredNotices)
                }
                processNoticeList(noticeList)
            }, { })
        }
    }
}
