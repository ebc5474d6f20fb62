/*
 * An analytics service that adds no members to BaseAnalyticsService.
 */
package com.Rendavia;

import android.ext.BaseAnalyticsService;

public final class AnalyticsService extends BaseAnalyticsService {
}
