/*
 * Chains SeqElaborazioneRicevuteListener instances into an immutable tree of AWTEventMulticaster
 * nodes, so one reference can forward finePerformed to every listener. Callers must store back the
 * head returned by add and remove.
 */
package talvalix.V9TJR000.ricevute;

import java.awt.AWTEventMulticaster;
import java.util.EventListener;
import java.util.EventObject;

public class SeqElaborazioneRicevuteListenerEventMulticaster extends AWTEventMulticaster implements SeqElaborazioneRicevuteListener
{
  protected SeqElaborazioneRicevuteListenerEventMulticaster(SeqElaborazioneRicevuteListener a, SeqElaborazioneRicevuteListener b)
  {
    super(a, b);
  }

  public static SeqElaborazioneRicevuteListener add(SeqElaborazioneRicevuteListener a, SeqElaborazioneRicevuteListener b)
  {
    // A null operand returns the other one unwrapped, so adding to an empty chain yields the
    // listener itself.
    if (a == null) return b;
    if (b == null) return a;
    return new SeqElaborazioneRicevuteListenerEventMulticaster(a, b);
  }

  /**
   * Calls a before b, so listeners added earlier are notified first.
   */
  public void finePerformed(EventObject e)
  {
    ((SeqElaborazioneRicevuteListener)this.a).finePerformed(e);
    ((SeqElaborazioneRicevuteListener)this.b).finePerformed(e);
  }

  public static SeqElaborazioneRicevuteListener remove(SeqElaborazioneRicevuteListener l, SeqElaborazioneRicevuteListener oldl)
  {
    return (SeqElaborazioneRicevuteListener)AWTEventMulticaster.removeInternal(l, oldl);
  }

  protected EventListener remove(EventListener oldl)
  {
    // Removing a direct child returns its sibling. Otherwise both subtrees are searched, and this
    // node is reused when neither changed.
    if (oldl == this.a) return this.b;
    if (oldl == this.b) return this.a;
    EventListener a2 = removeInternal(this.a, oldl);
    EventListener b2 = removeInternal(this.b, oldl);
    if (a2 == this.a && b2 == this.b) return this;
    return add((SeqElaborazioneRicevuteListener)a2, (SeqElaborazioneRicevuteListener)b2);
  }
}
