/*
 * Copies a poll event's vote counts onto the poll cached in the DAO. The poll is saved only when
 * at least one option changed; otherwise the cached poll is returned unchanged.
 */
package unnamed

import com.sendbird.android.lPt3
import com.sendbird.android.t1

class PollDetailUpdater<Dao, R>(val event: PollEvent) : lPt3.AuX<Dao, R> {
    @Suppress("UNCHECKED_CAST")
    override fun V(dao: Dao): R {
        val pollDao = dao as PollDao
        val poll: t1? = pollDao.findPoll(event.pollId)
        poll ?: return null as R
        val pollDetail = poll.Code
        if (pollDetail == null) {
            PollLogger.warn("cached poll detail is empty")
        } else {
            var isOptionUpdated = false
            pollDetail.Code.forEach { option ->
                if (option.updatedAt <= event.timestamp) {
                    val eventOption = event.options.find { it.id == option.id }
                    if (eventOption != null) {
                        option.voteCount = eventOption.voteCount
                        option.updatedAt = event.timestamp
                        isOptionUpdated = true
                    }
                }
            }
            if (isOptionUpdated) {
                return pollDao.savePoll(poll) as R
            }
        }
        return poll as R
    }
}
