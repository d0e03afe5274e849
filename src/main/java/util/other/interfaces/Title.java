/*
 * Shared title strings; CREATE, FIND, EDIT and VIEW end in a space, ready to have a name appended.
 */
package util.other.interfaces;

public interface Title {

    public final static String BEGINTITLE = "";
    public final static String CREATE = "Cadastro de ";
    public final static String FIND = "Pesquisa de ";
    public final static String EDIT = "Editar ";
    public final static String VIEW = "Vizualizar ";
    public final static String CREDITS = "Créditos";

}
