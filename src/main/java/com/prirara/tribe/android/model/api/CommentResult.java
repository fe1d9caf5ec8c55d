package com.prirara.tribe.android.model.api;

import com.prirara.tribe.android.model.entity.Checkin;

/**
 * The server's answer to a new comment: the reputation it earned, as for a like or a check-in.
 */
public class CommentResult extends Checkin {
}
