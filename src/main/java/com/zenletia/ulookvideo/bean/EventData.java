/*
 * Carries an event name plus a varargs argument array; when no arguments are passed, args is an
 * empty array, not null.
 */
package com.zenletia.ulookvideo.bean;

public class EventData {

    public Object[] args;

    public String name;

    public EventData(String name, Object... args) {
        this.name = name;
        this.args = args;
    }

    public Object[] getArgs() {
        return args;
    }

    public String getName() {
        return name;
    }
}
