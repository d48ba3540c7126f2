// Stand-in for the Facebook Android SDK core (not served by any registry): the reply that goes with a Graph result.
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}
