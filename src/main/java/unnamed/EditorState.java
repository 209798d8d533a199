/*
 * A static handoff of one file path between screens; it stays null until a save succeeds.
 */
package unnamed;

/**
 * The path of the last saved cut-out, handed from CropFinishTask to Share_Activity.
 */
public class EditorState {
    public static String savedImagePath;
}
