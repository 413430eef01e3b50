/*
 * Holds one mutable, span-capable text buffer in a public, reassignable field.
 */
package unnamed;

import android.text.SpannableStringBuilder;

public class SpannableTextHolder{
    public SpannableStringBuilder text = new SpannableStringBuilder("");
}
