/*
 * Side column in the column background color, with a logo at the top and a stacked date and clock
 * at the bottom. Like the bottom bar, it starts a daemon timer in its constructor. Every 500 ms
 * the timer reformats the current date and time and sets both labels on the event thread.
 */
package util.gui.other;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

import util.gui.labels.BaseLabel;
import util.gui.look.BaseColors;
import util.gui.look.Icons;

public class BaseGUIColumn extends JPanel {
	
	private final Icons icons = new Icons();
	
	private final JPanel panelLogo;
	private final JPanel panelDateHour;
	private final BaseLabel labelDate;
	private final BaseLabel labelHour;
	
	private TimerTask task;
	private Timer timer;
	
	public BaseGUIColumn() {
		this.setBorder(new BevelBorder(BevelBorder.LOWERED));
		this.setLayout(new BorderLayout());
		this.setBackground(BaseColors.colorBackgroundColumn);
		// A preferred width of 192 is wider than the 170-pixel logo panel below, which fits inside
		// it together with its border.
		this.setPreferredSize(new Dimension(192, 0));
		
		panelLogo = new JPanel(){
			@Override
			protected void paintComponent(Graphics g) {
				ImageIcon logo = icons.getLogoIcon();
				logo.paintIcon(this, g, 0, 0);
			}
		};

		panelLogo.setBorder(new BevelBorder(BevelBorder.LOWERED));
		panelLogo.setBackground(BaseColors.colorBackgroundColumn);
		panelLogo.setPreferredSize(new Dimension(170, 170));
		
		panelDateHour = new JPanel();
		panelDateHour.setBackground(BaseColors.colorBackgroundColumn);
		panelDateHour.setLayout(new BoxLayout(panelDateHour, BoxLayout.Y_AXIS));
		
		labelHour = new BaseLabel(icons.getHour32());
		labelDate = new BaseLabel(icons.getDate32());
		
		// The date is added before the hour, so the date sits above the clock in the vertical
		// BoxLayout.
		panelDateHour.add(labelDate);
		panelDateHour.add(labelHour);
		
		this.add(panelLogo, BorderLayout.NORTH);
		this.add(panelDateHour, BorderLayout.SOUTH);
		
		run();
	}
	
	private void run() {
		SimpleDateFormat formatDate = new SimpleDateFormat("EE dd/MM/yyyy");
		SimpleDateFormat formatHour = new SimpleDateFormat("HH:mm:ss");

		task = new TimerTask() {
			@Override
			public void run() {
				String formatedDate = formatDate.format(new Date());
				String formatedHour = formatHour.format(new Date());
				
				// The labels are changed on the event thread, which paints them.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						labelDate.setText(formatedDate);
						labelHour.setText(formatedHour);
					}
				});
			}
		};
		
		// A daemon thread, so the clock never keeps the program from ending.
		timer = new Timer(true);
		timer.schedule(task, 0, 500);
	}
}
