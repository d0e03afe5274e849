/*
 * Column of list-editing buttons (add, remove and clear) with icons from Icons, exposed through
 * getters so the owner attaches its own listeners; no actions are wired here.
 */
package util.gui.button;

import java.awt.GridBagLayout;

import javax.swing.JButton;

import util.gui.look.BaseColors;
import util.gui.look.Icons;
import util.gui.other.BasePanel;

public class BaseButtonInput extends BasePanel {

    // icons
    private final Icons icons = new Icons();
    // actions 
    private final BaseButton buttonInput;
    private final BaseButton buttonRemove;
    private final BaseButton buttonRemoveAll;
  
    public BaseButtonInput(boolean activeAdd){
         setLayout(new GridBagLayout());
         setBackground(BaseColors.colorBackground);

         buttonInput = new BaseButton("Adicionar", icons.getInputFirst());
         buttonRemove = new BaseButton("Remover", icons.getRemoveFirst());
         buttonRemoveAll = new BaseButton("Limpar", icons.getRemoveAll());
         buttonInput.setPressedIcon(icons.getInputLast());
         buttonRemove.setPressedIcon(icons.getRemoveLast());
         // When activeAdd is false the add button is still created and returned by its getter but
         // never placed, while the other two keep their insert positions.
         if (activeAdd)
                insert(buttonInput,0,0,1,1);
         insert(buttonRemove,0,1,1,1);
         insert(buttonRemoveAll,0,2,1,1);
    }
    
    /**
     * Only the two remove buttons follow this flag; the add button is untouched and
     * super.setEnabled is not called, so the panel's own state stays as it was.
     */
    @Override
    public void setEnabled(boolean enabled) {
         buttonRemove.setEnabled(enabled);
         buttonRemoveAll.setEnabled(enabled);
    }
 
    public JButton getButtonInput() {
         return buttonInput;
    }

    public JButton getButtonRemove() {
         return buttonRemove;
    }

    public JButton getButtonRemoveAll() {
         return buttonRemoveAll;
    }
}
