/*
 * Holds one ad configuration entry and resolves its string type code to an AdType. PageController
 * filters entries by network, type code and group, then sorts each group by priority.
 */
package app.ads.core2;

import android.text.TextUtils;

@SuppressWarnings("WeakerAccess")
public class AdConfig {

    public String id;
    public String group;
    public String network;
    public String typeCode;
    public AdType type;
    public int priority;
    public String extra;


    public AdConfig(String id, String group, String network, String typeCode, int priority, String extra) {
        this.id = id;
        this.group = group;
        this.network = network;
        this.typeCode = typeCode;
        this.priority = priority;
        this.extra = extra;

        // Scans AdType in declaration order and stops at the first constant whose codes contain
        // typeCode. For example, "7" gives NATIVE_AD. With no match, type stays null.
        AdType[] ls = AdType.values();

        for (AdType t : ls) {
            for (String c : t.codes) {
                if (TextUtils.equals(c, typeCode)) {
                    this.type = t;
                    break;
                }
            }
            if (type != null) {
                break;
            }
        }
    }

    public String getTypeCode() {
        return typeCode;
    }

    @Override
    public String toString() {
        return String.format("%s,%s,%s,%s|%s", id, group, network, type, extra);
    }


}
