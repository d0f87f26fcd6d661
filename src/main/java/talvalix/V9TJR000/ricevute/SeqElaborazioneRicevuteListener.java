/*
 * Listener type whose single callback, finePerformed, receives an EventObject.
 */
package talvalix.V9TJR000.ricevute;

import java.util.EventListener;
import java.util.EventObject;

public interface SeqElaborazioneRicevuteListener extends EventListener
{
  public abstract void finePerformed(EventObject e);
}
