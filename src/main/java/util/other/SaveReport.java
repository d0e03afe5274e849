package util.other;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.TableModel;

import util.gui.find.BaseGUIFind;

/**
 * Class that defines the SaveReport.
 */
public class SaveReport {

	private static final String html = "html";
	
	/**
	 * Mount table of file by recieve name of class.
	 * 
	 * @param model The list of tableModels to extract data.
	 * @param className The name of class being processed the report to mount title.
	 * @return A String mounted with data of models, organized in tables.
	 */
	private static String mountFile(final List<TableModel> model, final String className) {
				
		// One bordered table per model, with a header row of column names. Cells are joined by
		// string concatenation, so a null value prints as "null".
		String archiveOut = "<html><head><title>Relatorio - "+className+" "+getActualDateTitle()+"</title></head><body>";
		archiveOut += "<center><h1>"+className+" "+getActualDateTitle()+"</h1></center>";
		
		for (TableModel tableModel : model) {
			int columnCount = tableModel.getColumnCount();
			int rowCount = tableModel.getRowCount();

			archiveOut += "<table border='1' width='100%' cellpadding='2' bordercolor='black'>";
			archiveOut += "<tr align='center'>";

			for (int i = 0; i < columnCount; i++) {
				archiveOut += "<td><b>"+tableModel.getColumnName(i)+"</b></td>";
			}
			
			archiveOut += "</tr>";
			
			for (int j = 0; j < rowCount; j++) {
				archiveOut += "<tr align='center'>";
				for (int i = 0; i < columnCount; i++) {
					archiveOut += "<td>"+tableModel.getValueAt(j, i)+"</td>";
				}
				archiveOut += "</tr>";
			}
			
			archiveOut += "</table><br /><br />";
		}
		
		archiveOut += "</body></html>";
		
		return archiveOut;
	}

	/**
	 * Mount table of file by recieve name of class and 
	 * optional description.
	 * 
	 * @param model The list of tableModels to extract data.
	 * @param className The name of class being processed the report
	 * 					to mount title and data in organized file.
	 * @param description A optional description to file report.
	 * @return A String mounted with the description and the data of models
	 * in fieldsets.
	 */
	private static String mountFile(final List<TableModel> model, final String className, final String description) {
	
		// The description is inserted as raw HTML inside an h3. BaseGUIViewBase passes a <ul> list
		// here.
		String archiveOut = "<html><head><title>Relatorio - Scritus "+getActualDateTitle()+"</title></head><body>";
		archiveOut += "<center><h1>Scritus "+className+" "+getActualDateTitle()+"</h1></center><hr /><br/>";
		
		archiveOut += "<div style='float:left;margin:0px 100px 0px 40px'>";
		archiveOut += "<h3>"+description+"</h3>";
		archiveOut += "</div><div style='float:left;margin:0px'>";
		archiveOut += "<table><tr valign='top'><td>";
		
		int index = 0;
		for (TableModel tableModel : model) {
			int columnCount = tableModel.getColumnCount();
			int rowCount = tableModel.getRowCount();
			

			archiveOut += "<fieldset style='padding:0px 20px 0px 20px;margin:0px 40px 0px 0px'>";
			
			archiveOut += "<legend>";

			// Column names are joined with no separator. The single-column models built by the
			// view give just their label.
			for (int i = 0; i < columnCount; i++) {
				archiveOut += tableModel.getColumnName(i);
			}
			
			archiveOut += "</legend>";

			for (int j = 0; j < rowCount; j++) {
				archiveOut += "<ul>";
				for (int i = 0; i < columnCount; i++) {
					archiveOut += "<li>"+tableModel.getValueAt(j, i)+"</li>";
				}
				archiveOut += "</ul>";
			}
			
			archiveOut += "</fieldset>";
			
			// Places fieldsets two per row. An even index moves to the next cell, and an odd index
			// starts a new row. For example, 3 models give [0][1] then [2].
			if (index%2 == 0) {
				archiveOut += "</td><td>";
			} else {
				archiveOut += "</td><tr valign='top'><td>";
			}
			
			index++;
		}
		
		archiveOut += "</td></tr></table></div></center></body></html>";
		
		return archiveOut;
	}
	
	/**
	 * Save report to a file chosen by the user.
	 * 
	 * @param baseGUIFind Parent component of the dialogs, can be null.
	 * @param model The list of TableModels will used by report.
	 * @param entityName The entity name used to title report.
	 * @param optionalDescription Optional description can be null
	 * 							to mount structured file.
	 * 
	 * @see #mountFile(List, String)
	 * @see #mountFile(List, String, String)
	 * 
	 * @return True if the report was written to the chosen html file, false otherwise.
	 */
	public static boolean save(final BaseGUIFind baseGUIFind, final List<TableModel> model, final String entityName, final String optionalDescription) {
		String out = null;
		
		String formatFile = null;

		// A null description selects the plain table layout and a file name without "descritivo".
		// For example, entity "Book" gives "./relatorio-Book-(dd-MM-yyyy)(HH-mm).html" with the
		// current time.
		if (optionalDescription == null) {
			out = mountFile(model, entityName);
			formatFile = String.format("./relatorio-%s-"+getActualDate()+".html", entityName);
		} else {
			out = mountFile(model, entityName, optionalDescription);
			formatFile = String.format("./relatorio-%s-descritivo"+getActualDate()+".html", entityName);
		}
		
		// The relative path resolves against the working directory. The chooser starts there with
		// this name preselected.
		File fileOut = new File(formatFile);

		JFileChooser chooser = new JFileChooser(fileOut);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		// Only the html filter is offered. It still lists directories so the user can navigate.
		chooser.setAcceptAllFileFilterUsed(false);
		chooser.setSelectedFile(fileOut);
		
		// Filtro que aceita apenas diretórios e arquivos html
		FileFilter filtro = new FileFilter() {

			@Override
			public String getDescription() {
				return null;
			}

			@Override
			public boolean accept(File f) {
				if (f.isDirectory()) {
					return true;
				}

				String extencion = getExtencion(f);
				if (extencion != null) {
					if (extencion.equals(SaveReport.html)) {
						return true;
					}

					return false;
				}
				return false;
			}
		};

		chooser.setFileFilter(filtro);

		// Abrir janela de ação do usuário
		int resultadoArq = chooser.showDialog(baseGUIFind, "Salvar relatório");

		// Caso usuário clique em cancelar
		if (resultadoArq == JFileChooser.CANCEL_OPTION) {
			// Only CANCEL_OPTION returns here. Any other result goes on to the checks below.
			return false;
		}

		File archiveName = chooser.getSelectedFile();

		// This check is case-sensitive, while the filter lowercases the extension, so "a.HTML" is
		// listed but rejected here.
		if (archiveName != null && archiveName.getName().endsWith(".html")) {

			// The file is closed even when writing fails, and a failure returns false.
			try (RandomAccessFile file = new RandomAccessFile(archiveName, "rw")) {
				// setLength(0) truncates an existing file so a shorter report leaves no old bytes.
				// writeBytes writes only the low eight bits of each char.
				file.setLength(0);
				file.writeBytes(out);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			JOptionPane.showMessageDialog(baseGUIFind, "Nome de Arquivo Inválido\n\nex.: relatorio(01-01-09)(00-00).html",
					"Arquivo Inválido", JOptionPane.ERROR_MESSAGE);
		}
		return false;
	}

	/**
	 * Method to get the actual time to mount file title.
	 * 
	 * @return The time to title file.
	 */
	private static String getActualDate() {
		// Contains no slashes or colons, so it can be used in a file name. The title format below
		// uses them.
		SimpleDateFormat dateFormat = new SimpleDateFormat("(dd-MM-yyyy)(HH-mm)");
		return dateFormat.format(new Date());
	}

	/**
	 * Method to get the actual date time to mount title.
	 * 
	 * @return The actual date time to mount title.
	 */
	private static String getActualDateTitle() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("| dd/MM/yy | HH:mm");
		return dateFormat.format(new Date());
	}

	/**
	 * Method to get the extencion of selected file.
	 * 
	 * @param file The selected file in JFileChooser.
	 * @return The extencion of file label, without ".".
	 */
	private static String getExtencion(final File file) {
		String extencion = null;

		String name = file.getName();
		int i = name.lastIndexOf('.');

		// i > 0 rejects names without a dot and names starting with their only dot, like ".html".
		// The upper bound rejects a trailing dot. For example, "report.HTML" gives "html".
		if (i > 0 && i < name.length() - 1) {
			extencion = name.substring(i + 1).toLowerCase();
		}

		return extencion;
	}
}
