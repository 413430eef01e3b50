/*
 * Abstract node in a document tree with a parent link, a name, a length and children. fromTreeUri
 * builds a node with a null parent for the root document of a tree URI.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

public abstract class DocumentFileNode {
    public final DocumentFileNode parent;

    public abstract String getName();

    public abstract long getLength();

    public abstract DocumentFileNode[] listChildren();

    public DocumentFileNode(DocumentFileNode documentFileNode) {
        this.parent = documentFileNode;
    }

    public static DocumentFileNode fromTreeUri(Context context, Uri uri) {
        return new TreeDocumentFileNode((DocumentFileNode) null, context, DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri)));
    }
}
