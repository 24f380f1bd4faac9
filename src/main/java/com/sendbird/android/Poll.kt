/*
 * Turns poll JSON into immutable Poll values with optional PollDetails, and writes them back to
 * JSON under the same key names. Every field read goes through getAsOrNull, which returns null for
 * a missing or mistyped value, and each caller then substitutes its own default. Poll.fromJson
 * reads the id and title and hands the remaining keys to PollDetails.fromJson. When the caller
 * asks for it and caching is enabled, the parsed poll goes through PollCache, and the cache's
 * result is returned. comparePoolDetails judges which of two polls is newer from the latest poll
 * or option update time.
 */
package com.sendbird.android

import java.math.BigDecimal
import java.math.BigInteger
import unnamed.JsonArray
import unnamed.JsonElement
import unnamed.JsonNull
import unnamed.JsonObject
import unnamed.JsonPrimitive
import unnamed.Logger
import unnamed.PollCache
import unnamed.PollData
import unnamed.PollOption
import unnamed.Serializer

/**
 * Converts this element to [T]; any failure yields null.
 */
private inline fun <reified T> JsonElement.convertOrNull(): T? {
    // The whole dispatch is inside try, so an accessor that throws on an incompatible element
    // yields null instead of propagating.
    return try {
        // T is reified, so this matches the requested class at runtime. Any type not listed, such
        // as a List, falls to else and gives null.
        when (T::class) {
            Byte::class -> asByte as T
            Short::class -> asShort as T
            Int::class -> asInt as T
            Long::class -> asLong as T
            Float::class -> asFloat as T
            Double::class -> asDouble as T
            BigDecimal::class -> asBigDecimal as T
            BigInteger::class -> asBigInteger as T
            Char::class -> asCharacter as T
            String::class -> asString as T
            Boolean::class -> asBoolean as T
            JsonObject::class -> asJsonObject as T
            JsonPrimitive::class -> asJsonPrimitive as T
            JsonArray::class -> asJsonArray as T
            JsonNull::class -> asJsonNull as T
            else -> null
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * Reads [key] as [T]. Objects and arrays are cast directly (a failed cast is logged),
 * primitives are converted, anything else gives null.
 */
private inline fun <reified T> JsonObject.getAsOrNull(key: String): T? {
    // A missing key returns null before any lookup, so callers see the same result for a missing
    // key and for a value of the wrong type.
    if (!has(key)) return null
    val element = try {
        // JsonNull and any other element kind fall to else and give null. Objects and arrays skip
        // conversion and are cast. Because T is reified, the cast is checked. For example,
        // "options": {} read as JsonArray throws here, is logged, and yields null.
        when (val value = get(key)) {
            is JsonPrimitive -> value
            is JsonObject, is JsonArray -> return value as T
            else -> return null
        }
    } catch (e: Exception) {
        Logger.error(e)
        return null
    }
    // Only primitives reach here. Asking for an object or array type from a primitive fails inside
    // convertOrNull, which returns null without logging.
    return element.convertOrNull<T>()
}

/**
 * Equality and hashing cover id, title and details, so two parses of the same payload compare
 * equal.
 */
public class Poll internal constructor(

    public val id: Long,

    public val title: String,

    public val details: PollDetails?

) {

    public class PollDetails internal constructor(

        public val data: PollData?,

        public val voterCount: Long,

        public val options: List<PollOption>,

        public val createdBy: String,

        public val anonymous: Boolean,

        public val allowUserSuggestion: Boolean,

        public val allowMultipleVotes: Boolean,

        public val createdAt: Long,

        public val updatedAt: Long,

        public val closeAt: Long,

        public val status: PollStatus,

        internal val votedOptionIds: List<Long>?
    ) {

        /**
         * The presence of any one of these keys is enough to build a PollDetails. Keys that are
         * absent individually fall back to defaults in fromJson.
         */
        companion object {
            val keys: Set<String> = setOf(
                "data",
                "voter_count",
                "options",
                "created_by",
                "is_anonymous",
                "allow_user_suggestion",
                "allow_multiple_votes",
                "created_at",
                "updated_at",
                "close_at",
                "status",
                "voted_option_ids"
            )

            /**
             * For example, a payload holding only id and title gives null details. A payload
             * holding only "status" gives details with every other field defaulted.
             */
            internal fun fromJson(poll: JsonObject): PollDetails? {
                // Without any of the detail keys there are no details to read.
                val detailKeys = poll.keySet().intersect(keys)
                if (detailKeys.isEmpty()) {
                    return null
                }

                // Counts and timestamps default to -1, and close_at defaults to Long.MIN_VALUE. A
                // missing or unrecognised status becomes REMOVED through PollStatus.from.
                return PollDetails(
                    PollData.fromJson(poll.get("data")),
                    poll.coerceLong("voter_count") ?: -1,
                    poll.coerceOptions(),
                    poll.coerceString("created_by") ?: "POLL_DETAILS_DEFAULT_CREATED_BY",
                    poll.coerceBoolean("is_anonymous") ?: false,
                    poll.coerceBoolean("allow_user_suggestion") ?: false,
                    poll.coerceBoolean("allow_multiple_votes") ?: false,
                    poll.coerceLong("created_at") ?: -1,
                    poll.coerceLong("updated_at") ?: -1,
                    poll.coerceLong("close_at") ?: Long.MIN_VALUE,
                    poll.coerceString("status").let { status -> PollStatus.from(status) },
                    poll.coerceVotedIds()
                )
            }

            private fun JsonObject.coerceBoolean(key: String): Boolean? {
                return getAsOrNull<Boolean>(key)
            }

            private fun JsonObject.coerceLong(key: String): Long? {
                return getAsOrNull<Long>(key)
            }

            private fun JsonObject.coerceOptions(): List<PollOption> {
                // An absent "options" key, or one that is not an array, gives an empty list rather
                // than null.
                val options = getAsOrNull<JsonArray>("options") ?: return emptyList()

                // Entries that are not objects, and objects for which PollOption.fromJson returns
                // null, are dropped. The surviving options keep their order.
                return options.filter { it.isJsonObject }
                    .mapNotNull { jsonElement -> PollOption.fromJson(jsonElement.asJsonObject) }
            }

            private fun JsonObject.coerceString(key: String): String? {
                return getAsOrNull<String>(key)
            }

            private fun JsonObject.coerceVotedIds(): List<Long>? {
                // An absent key gives null, which stays distinct from an empty array. Entries that
                // cannot be converted to Long are skipped.
                return getAsOrNull<JsonArray>("voted_option_ids")?.mapNotNull { element ->
                    element.convertOrNull<Long>()
                }
            }
        }

        /**
         * All twelve fields are compared, including the nullable data and votedOptionIds.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is PollDetails) {
                return data == other.data &&
                        voterCount == other.voterCount &&
                        options == other.options &&
                        createdBy == other.createdBy &&
                        anonymous == other.anonymous &&
                        allowUserSuggestion == other.allowUserSuggestion &&
                        allowMultipleVotes == other.allowMultipleVotes &&
                        createdAt == other.createdAt &&
                        updatedAt == other.updatedAt &&
                        closeAt == other.closeAt &&
                        status == other.status &&
                        votedOptionIds == other.votedOptionIds
            }

            return false
        }

        /**
         * Mixes the same fields as equals, in the same order, with multiplier 31, so equal objects
         * hash equally. Nulls contribute 0 and booleans contribute 1 or 0.
         */
        override fun hashCode(): Int {
            var result = data?.hashCode() ?: 0
            result = 31 * result + voterCount.hashCode()
            result = 31 * result + options.hashCode()
            result = 31 * result + createdBy.hashCode()
            result = 31 * result + (if (anonymous) 1 else 0)
            result = 31 * result + (if (allowUserSuggestion) 1 else 0)
            result = 31 * result + (if (allowMultipleVotes) 1 else 0)
            result = 31 * result + createdAt.hashCode()
            result = 31 * result + updatedAt.hashCode()
            result = 31 * result + closeAt.hashCode()
            result = 31 * result + status.hashCode()
            result = 31 * result + (votedOptionIds?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Details(data=$data, voterCount=$voterCount, options=$options, createdBy=$createdBy, anonymous=$anonymous, allowUserSuggestion=$allowUserSuggestion, allowMultipleVotes=$allowMultipleVotes, createdAt=$createdAt, updatedAt=$updatedAt, closeAt=$closeAt, status=$status, votedOptionIds=$votedOptionIds)"
        }
    }

    /**
     * key is the lowercase wire string. toJson writes it and from reads it.
     */
    public enum class PollStatus constructor(internal val key: String) {

        OPEN("open"),

        CLOSED("closed"),

        REMOVED("removed");

        public companion object {
            @JvmStatic
            internal fun from(key: String?): PollStatus {
                // The match ignores case, so "Closed" gives CLOSED. A null key fails every equals
                // check, and so does an unknown value such as "draft". Both fall back to REMOVED.
                return PollStatus.values().firstOrNull { status ->
                    status.key.equals(key, ignoreCase = true)
                } ?: REMOVED
            }
        }
    }

    public companion object {

        @JvmField
        val serializer: Serializer = object : Serializer() {
        }

        /**
         * The id defaults to -1 and the title to a placeholder. CacheConfig is consulted only when
         * fetchFromServerCache is true, because && short-circuits.
         */
        internal fun fromJson(obj: JsonObject, fetchFromServerCache: Boolean): Poll {
            val pollData = Poll(
                obj.coerceIdLong() ?: -1,
                obj.coerceTitle() ?: "DEFAULT_POLL_TITLE",
                PollDetails.fromJson(obj)
            )

            if (fetchFromServerCache && CacheConfig.isEnabled()) {
                // Returns whatever the cache's update gives back instead of pollData, so the
                // caller may receive a different instance.
                return PollCache.instance.update(pollData)
            }

            return pollData
        }

        private fun JsonObject.coerceIdLong(): Long? {
            return getAsOrNull<Long>("id")
        }

        private fun JsonObject.coerceTitle(): String? {
            return getAsOrNull<String>("title")
        }

        /**
         * Returns null when cachePoll is null or when either poll lacks details. Otherwise it
         * returns true only if the input is strictly newer.
         */
        internal fun comparePoolDetails(inputPoll: Poll, cachePoll: Poll?): Boolean? {
            val inputPollDetail: PollDetails = inputPoll.details ?: return null
            val cachePollDetails = cachePoll?.details ?: return null
            val inputUpdatedAt = inputPollDetail.updatedAt
            val cachedPollUpdatedAt = cachePollDetails.updatedAt
            // The latest option time counts alongside the poll's own updatedAt, so a vote that
            // only touched an option still counts as an update. With no options the value is -1.
            val inputLatestOption =
                inputPollDetail.options.maxByOrNull { option -> option.updatedAt }?.updatedAt ?: -1
            val cachedPollOptionUpdatedAt =
                cachePollDetails.options.maxByOrNull { option -> option.updatedAt }?.updatedAt ?: -1
            // Example: the input has updatedAt 100 and a latest option time of 150, giving 150.
            // The cache has 120 and 140, giving 140. Since 150 > 140, the result is true. Equal
            // values give false.
            return maxOf(inputUpdatedAt, inputLatestOption) > maxOf(cachedPollUpdatedAt, cachedPollOptionUpdatedAt)
        }
    }

    /**
     * When details is null, only id and title are written. Parsing that output again finds no
     * detail keys and gives null details.
     */
    internal fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("id", id)
            addProperty("title", title)
            details?.let { details ->
                add("data", details.data?.let { JsonObject().apply { addProperty("text", it.text) } } ?: JsonNull.INSTANCE)
                addProperty("voter_count", details.voterCount)
                add("options", JsonArray().apply { details.options.forEach { add(it.toJson()) } })
                addProperty("created_by", details.createdBy)
                addProperty("is_anonymous", details.anonymous)
                addProperty("allow_user_suggestion", details.allowUserSuggestion)
                addProperty("allow_multiple_votes", details.allowMultipleVotes)
                addProperty("created_at", details.createdAt)
                addProperty("updated_at", details.updatedAt)
                addProperty("close_at", details.closeAt)
                addProperty("status", details.status.key)
                // The key is omitted when the list is null, so coerceVotedIds reads it back as
                // null rather than as an empty list.
                details.votedOptionIds?.let {
                    add("voted_option_ids", JsonArray().apply { it.forEach { id -> add(id) } })
                }
            }
        }
    }

    /**
     * Compares details with PollDetails.equals, so a null detail on one side matches only a null
     * on the other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is Poll) {
            return id == other.id && title == other.title && details == other.details
        }

        return false
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (details?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Poll(id=$id, title=$title, details=$details)"
    }
}
