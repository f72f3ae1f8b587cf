// Stand-in for LuckyCat's ProfitRemindModel; the app uses it only as a type.
package com.bytedance.ug.sdk.luckycat.api.model;

public class ProfitRemindModel {
}
