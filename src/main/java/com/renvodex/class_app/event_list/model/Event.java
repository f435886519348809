/*
 * Wraps exactly one of three payloads, an announcement, a task or a vote, together with a type
 * tag. Each constructor sets one payload and leaves the other two null, so readers check the type
 * and call the matching getter, as VoteCell does with getVote.
 */
package com.renvodex.class_app.event_list.model;

public class Event {

    //Event类型
    private EventType eventType;

    private Announcement announcement;

    private Task task;

    private Vote vote;

    public Event(EventType eventType, Announcement announcement) {
        this.eventType = eventType;
        this.announcement = announcement;
    }

    /**
     * Nothing ties eventType to the payload kind, so the type passed in must match the constructor
     * chosen.
     */
    public Event(EventType eventType, Task task) {
        this.eventType = eventType;
        this.task = task;
    }

    public Event(EventType eventType, Vote vote) {
        this.eventType = eventType;
        this.vote = vote;
    }

    public EventType getEventType() {
        return eventType;
    }

    public Announcement getAnnouncement() {
        return announcement;
    }

    public Task getTask() {
        return task;
    }

    public Vote getVote() {
        return vote;
    }

    @Override
    public String toString() {
        return "Event{" +
                "eventType=" + eventType +
                ", announcement=" + announcement +
                ", task=" + task +
                ", vote=" + vote +
                '}';
    }

    /**
     * Tag values for Event; their names match the payload classes but are separate constants.
     */
    public enum EventType {
        Task(0),
        Vote(1),
        Announcement(2);

        EventType(int value) {
        }
    }
}
