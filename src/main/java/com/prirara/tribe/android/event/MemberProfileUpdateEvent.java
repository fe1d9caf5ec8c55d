/*
 * Carries a Person profile in a final field that is set once at construction.
 */
package com.prirara.tribe.android.event;

import com.prirara.tribe.android.model.entity.Person;

public class MemberProfileUpdateEvent {

    public final Person profile;

    public MemberProfileUpdateEvent(Person profile) {
        this.profile = profile;
    }
}
