package com.prirara.tribe.android.module.blogdetail.item;

import com.prirara.tribe.android.model.entity.Community;
import com.prirara.tribe.android.model.entity.Person;

import java.util.Date;

/**
 * The first row of a post: its author (with the follow button), title and time.
 */
public class BlogHeaderItem {

    public String blogId;

    public Date createdAt;

    public String title;

    /**
     * The author whose follow button the row shows.
     */
    public Person author;

    /**
     * The post's cover image; empty selects the plain palette.
     */
    public String background;

    public Community tribe;
}
