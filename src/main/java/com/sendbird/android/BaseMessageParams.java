/*
 * Holds the optional fields that go with an outgoing message, each tagged with the JSON key it is
 * serialized under. setMentionedUserIds and setMetaArrays clean up their input before storing it.
 * setMentionedUserIds drops duplicates, empty IDs and the logged-in user. setMetaArrays merges
 * meta arrays that compare equal. Both setters return this, so calls can be chained. toString
 * prints most fields for logging.
 */
package com.sendbird.android;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import unnamed.AppleCriticalAlertOptions;
import unnamed.JsonField;

public abstract class BaseMessageParams {

    @JsonField("data") public String data = null;

    @JsonField("customType") public String customType = null;

    /**
     * Defaults to USERS, the same value MentionType.from falls back to for unknown input.
     */
    @JsonField("mentionType") public MentionType mentionType = MentionType.USERS;
    @JsonField("mentionedUserIds") public List<String> mentionedUserIds = null;

    /**
     * Represents the delivery option of push notifications.
     */
    @JsonField("pushNotificationDeliveryOption") public PushOption pushOption = null;

    /**
     * Sets the mentioned users using user IDs.
     * Duplicates, empty IDs and the current user's ID are skipped.
     */
    public BaseMessageParams setMentionedUserIds(List<String> mentionedUserIds) {
        // The list is created once and reused, and the clear() below empties it, so each call
        // replaces the earlier IDs instead of appending to them.
        if (this.mentionedUserIds == null) {
            this.mentionedUserIds = new ArrayList<>();
        }

        this.mentionedUserIds.clear();

        if (mentionedUserIds != null && mentionedUserIds.size() > 0) {
            // LinkedHashSet drops repeats but keeps first-seen order. For example,
            // ["a","b","a",""] becomes ["a","b",""]. With current user "b", the loop then keeps
            // only ["a"].
            ArrayList<String> list = new ArrayList<>(new LinkedHashSet<>(mentionedUserIds));
            // With no logged-in user this is null, and no ID is excluded.
            String exceptUserId = SendBird.getCurrentUser() != null ? SendBird.getCurrentUser().userId : null;
            for (String userId : list) {
                if (userId != null && userId.length() > 0) {
                    if (exceptUserId != null && exceptUserId.equals(userId)) continue;
                    this.mentionedUserIds.add(userId);
                }
            }
        }
        return this;
    }

    /** Sets meta arrays to distinguish the custom fields that developer attached with message body.
     * Values of meta arrays equal to one already added are merged into it.
     * @param metaArrays a List of {@link MessageMetaArray}
     * @see MessageMetaArray
     */
    public synchronized BaseMessageParams setMetaArrays(List<MessageMetaArray> metaArrays) {
        // A new list is assigned on every call, so meta arrays from an earlier call are dropped.
        // The method is synchronized so that two calls cannot interleave their merging.
        this.metaArrays = new ArrayList<>();

        if (metaArrays != null && !metaArrays.isEmpty()) {
            for (MessageMetaArray arr : metaArrays) {
                // indexOf uses MessageMetaArray.equals. An input equal to one already kept has its
                // values appended to the kept object, which is the caller's own earlier element
                // added below, instead of being stored as a second entry.
                int idx = this.metaArrays.indexOf(arr);
                if (idx != -1) {
                    MessageMetaArray found = this.metaArrays.get(idx);
                    // Iterating a copy avoids a ConcurrentModificationException when the same
                    // object is passed twice, since found and arr would then share one values
                    // list.
                    for (String s : new ArrayList<>(arr.values)) {
                        synchronized (found) {
                            found.values.add(s);
                        }
                    }
                } else {
                    this.metaArrays.add(arr);
                }
            }
        }
        return this;
    }


    /**
     * Enumeration of a mention type
     */
    public enum MentionType {
        USERS("users"),
        CHANNEL("channel");

        /**
         * Matches the wire value case-insensitively. Null or unknown text matches nothing and
         * yields USERS.
         */
        public static MentionType from(String value) {
            for (MentionType role : values()) {
                if (role.getValue().equalsIgnoreCase(value)) {
                    return role;
                }
            }
            return USERS;
        }

        private MentionType(String value) {
            this.value = value;
        }
        private String value;

        public String getValue() {
            return value;
        }
    }

    /**
     * Enumeration of a push notification delivery option
     */
    public enum PushOption {
        DEFAULT,
        SUPPRESS
    }

    @JsonField("metaArrays") public List<MessageMetaArray> metaArrays = null;
    @JsonField("rootMessageId") public long rootMessageId = 0;
    @JsonField("parentMessageId") public long parentMessageId = 0;
    @JsonField("appleCriticalAlertOptions") public AppleCriticalAlertOptions appleCriticalAlertOptions = null;
    @JsonField("replyToChannel") public boolean replyToChannel;

    @Override
    public String toString() {
        // The push option is printed under its JSON key name. rootMessageId and parentMessageId
        // are not part of this string.
        return "BaseMessageParams{" +
                "data='" + data + '\'' +
                ", customType='" + customType + '\'' +
                ", mentionType=" + mentionType +
                ", mentionedUserIds=" + mentionedUserIds +
                ", pushNotificationDeliveryOption=" + pushOption +
                ", metaArrays=" + metaArrays +
                ", appleCriticalAlertOptions=" + appleCriticalAlertOptions +
                ", replyToChannel=" + replyToChannel +
                '}';
    }
}
