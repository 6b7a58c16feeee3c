// Stand-in for Yandex Mobile Ads' impression data.
package com.monetization.ads.common

class AdImpressionData
