/*
 * Two int codes, 1 and 2, kept as constants so every caller passes the same values.
 */
package app.constant;

/**
 * What the comment screen writes: a comment on a game, or a reply to a comment.
 */
public class CommentTypes {
    public static final int COMMENT = 1;
    public static final int REPLY = 2;
}
