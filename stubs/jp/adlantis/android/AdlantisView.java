// Stand-in for the Adlantis ad SDK's banner view (no registry serves the SDK): a plain empty View, no ads.
package jp.adlantis.android;

import android.content.Context;
import android.view.View;

public class AdlantisView extends View {
    public AdlantisView(Context context) {
        super(context);
    }

    /** No ads are fetched, so the publisher ID is not kept. */
    public void setGapPublisherID(String publisherID) {
    }
}
