/*
 * Holds string resource ids for the player's messages. StandardController passes the locked,
 * unlocked and lock-tip ids straight to Toast.makeText, which resolves them to text.
 */
package player.ui;

/**
 * String resource ids used by the player controls.
 */
public final class PlayerStrings {

  public static final int dkplayer_error_message = 2131820646;
  public static final int dkplayer_retry = 2131820650;
  public static final int dkplayer_replay = 2131820649;
  public static final int dkplayer_continue_play = 2131820645;
  public static final int dkplayer_wifi_tip = 2131820652;
  public static final int dkplayer_lock_tip = 2131820647;
  public static final int dkplayer_locked = 2131820648;
  public static final int dkplayer_unlocked = 2131820651;

  private PlayerStrings() {}
}
