/*
 * Websocket messages that serialize to compact JSON arrays whose first element is a numeric type
 * tag. Each Message or Ack draws its id from one shared atomic counter in the companion when built
 * without an explicit id. Message encodes as [0 or 1, id, name, payload], where 1 marks
 * persistent, and Ack as [2, id, ackId]. Serializing a Message with a payload stamps the current
 * time into that payload object first.
 */
package com.ixratia.groundio.architecture.websocket

import androidx.annotation.Keep
import java.time.Instant
import java.util.concurrent.atomic.AtomicInteger
import unnamed.JsonArray
import unnamed.JsonObject
import unnamed.ResourceAttributesParser

@Keep
sealed class MdtMessage {

    @Keep
    data class Message(
            val id: Int = nextId(),
            val name: String,
            val payload: JsonObject?,
            val persistent: Boolean
    ) : MdtMessage() {

        /**
         * Leaves out the payload, so logs do not include message bodies.
         */
        override fun toString(): String {
            return "Message(id=$id, name='$name', persistent=$persistent)"
        }
    }

    @Keep
    data class Ack(
            val id: Int = nextId(),
            val ackId: Int
    ) : MdtMessage()

    fun serialize(): String {
        return when (this) {
            is Ack -> {
                JsonArray().apply {
                    add(ACK)
                    add(id)
                    add(ackId)
                }.toString()
            }

            is Message -> {
                JsonArray().apply {
                    add(if (persistent) MESSAGE else UNRELIABLE_MESSAGE)
                    add(id)
                    add(name)
                    // A null payload leaves a three-element array, e.g. [1,7,"ping"].
                    payload?.also {
                        // Mutates the caller's payload object, so serializing twice overwrites
                        // "cts" with a newer ISO-8601 instant.
                        it.addProperty(CTS, Instant.now().toString())
                        add(it)
                    }
                }.toString()
            }
        }
    }

    companion object : ResourceAttributesParser() {
        private const val MESSAGE = 1

        private const val ACK = 2
        private const val CTS = "cts"
        private val idBase = AtomicInteger(0)
        private const val UNRELIABLE_MESSAGE = 0

        // Next message id; wraps back to 1 after Int.MAX_VALUE
        private fun nextId(): Int {
            var result: Int
            val nextId = idBase

            // Retries when another thread moves the counter between get and compareAndSet; the
            // first id is 1, and 0 is never returned.
            do {
                val current = nextId.get()

                result = if (current == Int.MAX_VALUE) {
                    1
                } else {
                    current + 1
                }

            } while (!nextId.compareAndSet(current, result))

            return result
        }
    }
}
