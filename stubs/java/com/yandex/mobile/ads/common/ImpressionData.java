// Stand-in for the Yandex Mobile Ads SDK, an ad service that no registry serves.
package com.yandex.mobile.ads.common;

/**
 * Empty here; the SDK's interface has getRawData.
 */
public interface ImpressionData {
}
