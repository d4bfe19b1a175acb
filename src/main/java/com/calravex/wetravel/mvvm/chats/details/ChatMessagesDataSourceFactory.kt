/*
 * Creates a new paged message source for one chat on each request and publishes it through
 * sourceLiveData.
 */
package com.calravex.wetravel.mvvm.chats.details

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.calravex.wetravel.data.chat.Chat
import com.calravex.wetravel.data.chat.ChatMessage
import com.calravex.wetravel.server.Webservice

class ChatMessagesDataSourceFactory(
    private val webservice: Webservice,
    private val chatId: String,
    private val chat: MutableLiveData<Chat>
) : DataSource.Factory<String, ChatMessage>() {

    val sourceLiveData = MutableLiveData<ChatMessagesDataSource>()

    override fun create(): DataSource<String, ChatMessage> {
        val source = ChatMessagesDataSource(webservice, chatId, chat)
        // postValue lets create run off the main thread; observers receive the source later.
        sourceLiveData.postValue(source)
        return source
    }
}
