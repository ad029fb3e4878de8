package emoji;

import android.util.SparseArray;

/** One node of the emoji code-point trie; a node that ends an emoji holds its rasterizer. */
public class EmojiNode {
    public SparseArray<EmojiNode> children;
    public EmojiRasterizer rasterizer;
}
