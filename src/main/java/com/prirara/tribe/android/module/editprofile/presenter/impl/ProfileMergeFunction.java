package com.prirara.tribe.android.module.editprofile.presenter.impl;

import com.prirara.tribe.android.model.entity.Person;

import io.reactivex.functions.BiFunction;

/**
 * Combines the user update and the profile update into one Person.
 */
final class ProfileMergeFunction implements BiFunction {

    private static final ProfileMergeFunction INSTANCE = new ProfileMergeFunction();

    private ProfileMergeFunction() {

    }

    public static BiFunction getInstance() {
        return INSTANCE;
    }

    // takes the updated user and fills in the profile part from the profile update
    @Override
    public Object apply(Object o, Object o2) throws Exception {
        Person person = ((Person) o);
        Person update = ((Person) o2);
        // The first Person is mutated and returned: the nickname is set through the user, the
        // avatar and the profile through the member, which the second result answers.
        person.profile = update.profile;
        person.avatar = update.avatar;
        return person;
    }
}
