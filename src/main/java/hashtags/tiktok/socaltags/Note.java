/*
 * Immutable pair of strings; DatabaseHelper fills the second field with a category and the caption
 * adapter leaves it empty.
 */
package hashtags.tiktok.socaltags;

/**
 * One saved row: the hashtags and the label shown above them.
 */
public class Note {
    private String note;
    private String timestamp;

    public Note(String note, String timestamp) {
        this.note = note;
        this.timestamp = timestamp;
    }

    public String getNote() {
        return note;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
