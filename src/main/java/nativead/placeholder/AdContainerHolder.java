/*
 * Empty abstract subclass of PageController that adds no members of its own.
 */
package nativead.placeholder;

import app.ads.core2.PageController;

public abstract class AdContainerHolder extends PageController {
}
