// Stand-in for the Adlantis ad SDK's banner view (no registry serves the SDK): a plain empty View, no ads.
package jp.adlantis.android;

import android.content.Context;
import android.view.View;

public class AdlantisView extends View {
    private String publisherID;

    public AdlantisView(Context context) {
        super(context);
    }

    public void setGapPublisherID(String publisherID) {
        this.publisherID = publisherID;
    }
}
