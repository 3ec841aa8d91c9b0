/*
 * Prints one form page by cutting the component into bands the height of a sheet, scaled so that
 * largura pixels fill the printable width. preparar builds the object and takes the header and
 * footer texts from the page caption and the promoter's name. print_page shows the dialog, and the
 * printer job then calls print once per sheet until it returns NO_SUCH_PAGE.
 */
package fme;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;

/**
 * Imprime uma página do formulário à largura do papel, com cabeçalho e rodapé, em tantas
 * folhas quantas a sua altura pede.
 */
class CHPrint {

	Component comp;
	PrinterJob job;
	int largura;
	int margem_y = 30;
	String header = "", footer_medida = "", footer_pag = "", footer_promotor = "";

	CHPrint(Component comp) {
		this.comp = comp;
		// Replaced by scaleToWidth when preparar is used.
		largura = comp.getWidth();
	}

	/**
	 * Prepara a impressão da página pg com o título, o número da sua legenda e o nome do promotor.
	 */
	static CHPrint preparar(Component pg, String tag, int largura) {
		String caption = fmeFrame.Paginas.getCaption(tag);
		CHPrint p = new CHPrint(pg);
		p.start();
		p.scaleToWidth(largura);
		p.header = _lib.get_titulo(caption);
		p.footer_medida = fmeFrame.title;
		p.footer_pag = _lib.get_pagina(caption);
		// CBData must already be created, because the promoter's name is read from its record.
		p.footer_promotor = CBData.Promotor.getByName("nome").v;
		return p;
	}

	void start() {
		job = PrinterJob.getPrinterJob();
		job.setPrintable((Printable) comp);
	}

	void scaleToWidth(int w) {
		largura = w;
	}

	// Mostra a caixa de impressão e imprime; uma recusa é mostrada ao utilizador.
	void print_page() {
		job.setJobName(header);
		try {
			// Having no printer is reported through the same message as a printing failure.
			if (PrinterJob.lookupPrintServices().length==0) throw new PrinterException("não há nenhuma impressora instalada.");
			if (job.printDialog()) job.print();
		} catch (PrinterException e) {
			// When the exception has a cause, the cause's message is shown instead.
			JOptionPane.showMessageDialog(null, "Não foi possível imprimir: "+(e.getCause()!=null ? e.getCause() : e).getMessage(), "Imprimir", JOptionPane.ERROR_MESSAGE);
		}
	}

	int print(Graphics g, PageFormat pf, int i) {
		double escala = pf.getImageableWidth()/largura;
		// With an imageable area of 540 by 720 and largura 1080, escala is 0.5 and each sheet
		// shows (720-60)/0.5 = 1320 pixels of the component, so sheet 1 covers 1320 to 2640.
		int alt = (int) ((pf.getImageableHeight()-2*margem_y)/escala); // a altura da página que cabe numa folha
		if (i*alt>=comp.getSize().height) return Printable.NO_SUCH_PAGE;

		Graphics2D g2 = (Graphics2D) g.create();
		g2.translate(pf.getImageableX(), pf.getImageableY());
		g2.setFont(fmeFrame.letra);
		// The footers sit 5 points above the bottom of the imageable area, with the promoter's
		// name one line higher.
		int base = (int) pf.getImageableHeight()-5;
		g2.drawString(header, 0, margem_y/2);
		g2.drawString(footer_medida, 0, base);
		g2.drawString(footer_promotor, 0, base-14);
		g2.drawString("Pág. "+footer_pag+" ("+(i+1)+")", (int) pf.getImageableWidth()-80, base);

		g2.translate(0, margem_y);
		g2.scale(escala, escala);
		// After scaling, moving up by i*alt and clipping to one band keeps earlier and later bands
		// off this sheet.
		g2.translate(0, -i*alt);
		g2.clipRect(0, i*alt, largura, alt);
		comp.printAll(g2);
		g2.dispose();
		return Printable.PAGE_EXISTS;
	}
}
