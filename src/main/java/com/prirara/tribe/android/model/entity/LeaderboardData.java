package com.prirara.tribe.android.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A leaderboard: its members, best first.
 */
public class LeaderboardData {

    /**
     * Stays null when the answer has no "users" key.
     */
    @SerializedName("users")
    public List<Person> users;
}
