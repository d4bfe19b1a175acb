/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package com.calravex.wetravel.data.chat

interface ChatMessageDao {
}
