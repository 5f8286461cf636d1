/*
 * Android activity that adds no members, so all its behavior comes unchanged from Capacitor's
 * BridgeActivity.
 */
package vn.garleto.fago;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
