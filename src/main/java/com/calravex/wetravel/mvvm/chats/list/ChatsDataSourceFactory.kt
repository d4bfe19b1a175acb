/*
 * Creates a new paged chat list source on each request and posts it to sourceLiveData, so
 * observers can reach the latest source once the post is delivered.
 */
package com.calravex.wetravel.mvvm.chats.list

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.calravex.wetravel.data.chat.Chat
import com.calravex.wetravel.server.Webservice

class ChatsDataSourceFactory(
    private val webservice: Webservice
) : DataSource.Factory<String, Chat>() {

    val sourceLiveData = MutableLiveData<ChatsDataSource>()

    override fun create(): DataSource<String, Chat> {
        val source = ChatsDataSource(webservice)
        sourceLiveData.postValue(source)
        return source
    }
}
