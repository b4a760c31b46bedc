/*
 * Wraps eight MMAPI players, one looping MIDI music track and seven WAV effects, each built from a
 * resource stream when the object is constructed. The constructor creates and then prefetches
 * every player; play and stop pick a player by integer id and ignore media errors. The created
 * flag, set only after every creation succeeds, gates later calls, and play also checks the global
 * Utils.soundEnabled switch.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class Sound {
   private Player musicPlayer;
   private Player goodiePlayer;
   private Player enemyHitPlayer;
   private Player goodieFeatureHitPlayer;
   private Player auntHitPlayer;
   private Player dieHitPlayer;
   private Player jetHitPlayer;
   private Player shieldHitPlayer;
   /** Set once every player is created; without it no sound is prefetched, played or stopped. */
   private boolean created;

   /**
    * Takes the midlet but does not read it; the players are built and prefetched here, so later
    * play calls need no loading.
    */
   public Sound(midMain main) {
      try {
         // The type strings tell Manager how to decode each stream: MIDI for the music track and
         // WAV for the effects.
         this.musicPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/music.mid"), "audio/midi");
         this.goodiePlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/goodie.wav"), "audio/x-wav");
         this.enemyHitPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/enemyhit.wav"), "audio/x-wav");
         this.goodieFeatureHitPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/goodiefeaturehit.wav"), "audio/x-wav");
         this.auntHitPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/aunthit.wav"), "audio/x-wav");
         this.dieHitPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/diehit.wav"), "audio/x-wav");
         this.jetHitPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/jethit.wav"), "audio/x-wav");
         this.shieldHitPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/shieldhit.wav"), "audio/x-wav");
         // Reached only when all eight createPlayer calls have returned.
         this.created = true;
      } catch (IOException e) {
      } catch (MediaException e) {
      }

      // Prefetch runs only after every createPlayer call; if any creation threw, the remaining
      // players stay null and the game goes on without sound.
      if (!this.created) {
         return;
      }

      // A prefetch failure skips the remaining prefetches but leaves created true, and MMAPI start
      // realises and prefetches an unprepared player itself.
      try {
         this.musicPlayer.prefetch();
         this.enemyHitPlayer.prefetch();
         this.goodiePlayer.prefetch();
         this.goodieFeatureHitPlayer.prefetch();
         this.auntHitPlayer.prefetch();
         this.dieHitPlayer.prefetch();
         this.jetHitPlayer.prefetch();
         this.shieldHitPlayer.prefetch();
      } catch (MediaException e) {
      }

      // A loop count of -1 repeats the music without end; it is set here, before any start,
      // because MMAPI rejects setLoopCount on a started player.
      this.musicPlayer.setLoopCount(-1);
   }

   /**
    * Id 1 is music and 2 to 8 are effects; any other id does nothing. Nothing plays while
    * Utils.soundEnabled is false, or when the players could not all be created.
    */
   public final void play(int sound) {
      // Ids map to players as follows: 1 music, 2 goodie, 3 enemy hit, 4 goodie feature hit, 5
      // aunt hit, 6 die hit, 7 jet hit and 8 shield hit.
      if (Utils.soundEnabled && this.created) {
         if (sound == 1) {
            try {
               this.musicPlayer.start();
            } catch (MediaException e) {
            }
         } else if (sound == 3) {
            try {
               this.enemyHitPlayer.start();
            } catch (MediaException e) {
            }
         } else if (sound == 2) {
            try {
               this.goodiePlayer.start();
            } catch (MediaException e) {
            }
         } else if (sound == 4) {
            try {
               this.goodieFeatureHitPlayer.start();
            } catch (MediaException e) {
            }
         } else if (sound == 5) {
            try {
               this.auntHitPlayer.start();
            } catch (MediaException e) {
            }
         } else if (sound == 6) {
            try {
               this.dieHitPlayer.start();
            } catch (MediaException e) {
            }
         } else if (sound == 7) {
            try {
               this.jetHitPlayer.start();
            } catch (MediaException e) {
            }
         } else if (sound == 8) {
            try {
               this.shieldHitPlayer.start();
            } catch (MediaException e) {
            }
         }
      }
   }

   /**
    * Uses the same id map as play but skips the soundEnabled check, so music started earlier can
    * still be stopped after sound is switched off.
    */
   public final void stop(int sound) {
      if (!this.created) {
         return;
      }

      if (sound == 1) {
         try {
            this.musicPlayer.stop();
         } catch (MediaException e) {
         }
      } else if (sound == 3) {
         try {
            this.enemyHitPlayer.stop();
         } catch (MediaException e) {
         }
      } else if (sound == 2) {
         try {
            this.goodiePlayer.stop();
         } catch (MediaException e) {
         }
      } else if (sound == 4) {
         try {
            this.goodieFeatureHitPlayer.stop();
         } catch (MediaException e) {
         }
      } else if (sound == 5) {
         try {
            this.auntHitPlayer.stop();
         } catch (MediaException e) {
         }
      } else if (sound == 6) {
         try {
            this.dieHitPlayer.stop();
         } catch (MediaException e) {
         }
      } else if (sound == 7) {
         try {
            this.jetHitPlayer.stop();
         } catch (MediaException e) {
         }
      } else if (sound == 8) {
         try {
            this.shieldHitPlayer.stop();
         } catch (MediaException e) {
         }
      }
   }
}
