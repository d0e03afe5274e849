package util.gui.button;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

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
 * Painel de cadastro.
 *
 */
public class BaseButtonCreate extends BaseButtonPanel {

    /**
     * Mensagem de erro.
     */
    private final String errorMsg = "Impossivel realizar operação:";

    /**
     * Painel centralizado com os botões.
     */
    private final JPanel panel;

    /**
     * Botão para salvar campos.
     */
    private final BaseButton buttonSave;

    /**
     * Botão para limpar campos.
     */
    private final BaseButton buttonClear;

    /**
     * GUI base pai deste painel.
     */
    private final BaseGUI baseGUI;

    /**
     * Classe Entidade que este painel cadastrara.
     */
    private final Persister classEntity;

    /**
     * Se após o cadastro voltará para a classe origem.
     */
    private final boolean goBack;
    
    /**
     * Icones utilizados por esse gui. 
     */
    private final Icons icons = new Icons();

    /**
     * Constrói o painel de cadastros. Contendo botão de cadastrar e limpar.
     * 
     * @param baseGUI
     *            BaseGUI operante.
     * @param classEntity
     *            Classe Entidade que cadastrará java beans
     * @param goBack
     *            Se após o cadastro voltará para a classe origem.
     */
    public BaseButtonCreate(BaseGUI baseGUI, Persister classEntity, boolean goBack) {

	// classEntity is kept and filled in place. Every save writes into this one instance, and
	// getPersistedObject returns it.
	this.baseGUI = baseGUI;
	this.classEntity = classEntity;
	this.goBack = goBack;
	setLayout(new BorderLayout());
	setBackground(BaseColors.colorBackground);

	// Crio painel de botões
	panel = new JPanel();
	panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
	panel.setBackground(BaseColors.colorBackground);

	// Crio botões.
	buttonSave = new BaseButton("Cadastrar", icons.getCreate());
	buttonClear = new BaseButton("Limpar Campos", icons.getErace());

	// Coloco ações e adiciono ao painel principal.
	actions();
	panel.add(buttonSave);
	panel.add(buttonClear);
	add(panel, BorderLayout.EAST);
    }

    /**
     * Cria ações aos botões.
     */
    private void actions() {

	// Ação de salvar.
	buttonSave.addActionListener(new ActionListener() {

	    @SuppressWarnings("unchecked")
	    @Override
	    public void actionPerformed(ActionEvent e) {
		// Nothing is filled or persisted unless every field passes validation.
		if (validateCreate()) {

		    // Populo o objeto gerenciador com os valores do campo.
		    List<BaseInput> fields = baseGUI.getFields();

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

		    // Dao crio instancia.
		    BaseDAO.create(classEntity);

		    // Se entidade for do tipo CollectionManager atualizo os
		    // relacionamentos.
		    if (classEntity instanceof CollectionManager) {
			// Percorro lista, chamando dao para atualizar cada objeto.
			List<Object> collection = ((CollectionManager) classEntity).getCollection();
			// Related objects are updated only after the owner has been created, so they can refer
			// to it.
			for (Object temp : collection) {
			    BaseDAO.update((Persister) temp);
			}
		    }

		    // Popup de confirmação.
		    JOptionPane.showMessageDialog(baseGUI, "Cadastro realizado com sucesso", "Cadastro",
			    JOptionPane.INFORMATION_MESSAGE, icons.getCreate());

		    // Limpo campos para o prox cadastro.
		    baseGUI.clearAll();

		    // Se for necesssário voltar para GUI anterior.
		    if (goBack) {
			// The GUI receives the same instance that was just created. Only the fields were
			// cleared, not the object.
			baseGUI.goBack(getPersistedObject());
		    }
		}
	    }
	});

	// Ação de limpar campos.
	buttonClear.addActionListener(new ActionListener() {

	    @Override
	    public void actionPerformed(ActionEvent e) {
		baseGUI.clearAll();
	    }
	});
    }

    /**
     * Validação de campos, obrigatoriedade.
     * 
     * @return OK ou não.
     */
    private boolean validateCreate() {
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

    /**
     * Retorno a classe Entidade que este painel cadastrou.
     */
    public Persister getPersistedObject() {
	return classEntity;
    }

}
