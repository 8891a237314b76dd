/*
 * Lookup table indexed by RepresentContentType.ordinal(): PHOTO maps to 1, VIDEO to 2 and every
 * other constant to 0, giving switch statements fixed case numbers.
 */
package app.webview;

import com.navercorp.nng.android.sdk.api.entity.community.RepresentContentType;

/**
 * switch 문에서 사용하는 RepresentContentType 순번 매핑
 */
public abstract class RepresentContentTypeMap {

    public static final int[] $SwitchMap$com$navercorp$nng$android$sdk$api$entity$community$RepresentContentType;

    static {
        // Sized from values() at class load, so every constant has a slot and the unlisted ones
        // stay 0.
        int[] map = new int[RepresentContentType.values().length];
        map[RepresentContentType.PHOTO.ordinal()] = 1;
        map[RepresentContentType.VIDEO.ordinal()] = 2;
        $SwitchMap$com$navercorp$nng$android$sdk$api$entity$community$RepresentContentType = map;
    }
}
