package util.gui.button;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import util.gui.fields.BaseCollectionInputComboBox;
import util.gui.fields.BaseCollectionInputComboBoxRelationship;
import util.gui.fields.BaseCollectionInputText;
import util.gui.fields.BaseField;
import util.gui.fields.BaseFieldArea;
import util.gui.fields.BaseFieldPassword;
import util.gui.look.BaseColors;
import util.gui.look.Icons;
import util.gui.other.BaseGUI;
import util.other.BaseDAO;
import util.other.abstracts.CollectionManager;
import util.other.enums.ValidationReturnType;
import util.other.interfaces.BaseInput;
import util.other.interfaces.Persister;

/**
 * Painel de edição.
 *
 */
public class BaseButtonEdit extends BaseButtonPanel {

    /**
     * Mensagem de erro.
     */
    private final String errorMsg = "Impossivel realizar operação:";

    /**
     * Painel que contem os botões.
     */
    private final JPanel panel;

    /**
     * Botão para atualizar.
     */
    private final BaseButton buttonUpdate;

    /**
     * GUI de base qual este painel edita.
     */
    private final BaseGUI baseGUI;

    /**
     * Classe entidade qual o baseGUI é responsável pela visualização.
     */
    private final Persister classEntity;
    
    /**
     * Icones utilizados por esse gui. 
     */
    private final Icons icons = new Icons();

    /**
     * Painel de edição de GUI de relatório.
     * 
     * @param baseGUI
     *            BaseGUI operante.
     * @param classEntity
     *            Classe Entidade que cadastrou java beans
     */
    public BaseButtonEdit(BaseGUI baseGUI, Persister classEntity) {

	// classEntity is the object being edited. Its values fill the fields at construction and take
	// the field values back on update.
	this.baseGUI = baseGUI;
	this.classEntity = classEntity;
	setLayout(new BorderLayout());
	setBackground(BaseColors.colorBackground);

	// Crio painel de botões.
	panel = new JPanel();
	panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
	panel.setBackground(BaseColors.colorBackground);

	// Crio botão.
	buttonUpdate = new BaseButton("Atualizar");

	// Adiciono botões e adiciono painel.
	actions();
	// popular() comes after the button and panel are built. baseGUI.getFields() must already hold
	// its fields when this panel is constructed.
	panel.add(buttonUpdate);
	add(panel, BorderLayout.EAST);

	// Popular campos.
	popular();
    }

    /**
     * Cria ações aos botões.
     */
    private void actions() {

	buttonUpdate.addActionListener(new ActionListener() {

	    @SuppressWarnings("unchecked")
	    @Override
	    public void actionPerformed(ActionEvent e) {
		// Nothing is written unless every field passes validation.
		if (validateUpdate()) {

		    // Populo o objeto gerenciador com os valores do campo.
		    List<BaseInput> fields = baseGUI.getFields();

		    // Pega dados de campo de acordo com a implementação.
		    for (BaseInput baseField : fields) {
			if (baseField instanceof BaseField) {
			    mountBaseField((BaseField) baseField, classEntity);
			}
			
			if (baseField instanceof BaseFieldPassword) {
			    mountBaseFieldPassword((BaseFieldPassword) baseField, classEntity);
			}
			if (baseField instanceof BaseFieldArea) {
			    mountBaseFieldArea((BaseFieldArea) baseField, classEntity);
			}
		    }

		    // Dao atualizo instancia.
		    BaseDAO.update(classEntity);

		    // Se entidade for do tipo CollectionManager atualizo os
		    // relacionamentos.
		    if (classEntity instanceof CollectionManager) {
			// Here a null collection skips the relationship updates. An empty one does nothing.
			List<Object> collection = ((CollectionManager) classEntity).getCollection();
			// Colocanto tratamento para não dar nullpointer.
			if (collection != null) {
			    // Percorro lista, chamando dao para atualizar cada objeto.
			    for (Object temp : collection) {
				BaseDAO.update((Persister) temp);
			    }
			}
		    }

		    // Popup de confirmação.
		    JOptionPane.showMessageDialog(baseGUI, "Atualização realizada com sucesso", "Atualização",
			    JOptionPane.INFORMATION_MESSAGE, icons.getUpdate());
		}
	    }
	});

    }

    /**
     * Popula dados.
     */
    private void popular() {
	// Populo os campos com os valores do objeto gerenciador.
	List<BaseInput> fields = baseGUI.getFields();

	// The checks are independent. A field that matches more than one type is filled by each
	// matching method in this order.
	for (BaseInput baseField : fields) {

	    if (baseField instanceof BaseField) {
		populeBaseField((BaseField) baseField, classEntity);
	    }

	    if (baseField instanceof BaseFieldArea) {
		populeBaseFieldArea((BaseFieldArea) baseField, classEntity);
	    }

	    if (baseField instanceof BaseCollectionInputText) {
		populeBaseCollectionInputText((BaseCollectionInputText) baseField, classEntity);
	    }
	    
	    if (baseField instanceof BaseFieldPassword) {
			populeBaseFieldPassword((BaseFieldPassword) baseField, classEntity);
		    }

	    if (baseField instanceof BaseCollectionInputComboBox) {
		populeBaseCollectionInputComboBox((BaseCollectionInputComboBox) baseField, classEntity);
	    }

	    if (baseField instanceof BaseCollectionInputComboBoxRelationship) {
		populeBaseCollectionInputComboBoxRelationship((BaseCollectionInputComboBoxRelationship) baseField,
			classEntity);
	    }
	}
    }

    /**
     * Validação de campos, obrigatoriedade.
     * 
     * @return OK ou não.
     */
    private boolean validateUpdate() {
	// errors starts equal to errorMsg. If it is still equal after the loop, no field failed.
	String errors = errorMsg;
	List<BaseInput> fields = baseGUI.getFields();

	for (BaseInput baseField : fields) {
	    // A failing field is asked twice: first for a boolean, then for its message, which is
	    // appended with no separator.
	    if (!(boolean) baseField.validation(ValidationReturnType.BOOLEAN)) {
		errors += (String) baseField.validation(ValidationReturnType.STRING);
	    }
	}

	if (!errors.equals(errorMsg)) {
	    // Popup de erro caso haja campos nulls
	    JOptionPane.showMessageDialog(baseGUI, errors, "Campos obrigatórios", JOptionPane.ERROR_MESSAGE, icons.getError());
	    return false;
	}
	return true;
    }

}
