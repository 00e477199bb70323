package com.xiaomi.youpin.share.ui;

/**
 * The poster screen under the name ShareRouter.openPosterShare starts.
 */
public class PosterShareActivity extends NewSharePosterActivity {
}
