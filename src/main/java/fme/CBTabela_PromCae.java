/*
 * Holds the promoter's economic-activity codes with each one's share of activity, on the
 * "IdProm_1" page. Either constructor leads to initialize, which builds the columns and the code
 * combo from CTabelas.Cae; the no-argument one skips it when that page is missing. Choosing a code
 * fills its description, and validar applies the same checks as the project code table: unique
 * codes, filled cells, a 100 total and non-increasing percentages.
 */
package fme;

class CBTabela_PromCae extends CBTabela{

    Frame_IdProm_1 P01;

    @Override
    public String getPagina(){return "IdProm_1";}

    CBTabela_PromCae(){
        P01=((Frame_IdProm_1)fmeFrame.Paginas.getPage("IdProm_1"));
        if (P01==null) return ;

        initialize();
    }

    /**
     * Takes the page directly and always initializes, so p must not be null.
     */
    CBTabela_PromCae(Frame_IdProm_1 p){
        P01=p;
        initialize();
    }

    void initialize(){
        tag="PromCae";

        started=true;
        cols=new CHTabColModel[3];

        cols[0] = new CHTabColModel("cae","CAE",true,true,true,null);
        cols[1] = new CHTabColModel("cae_d","Designação",false,false,true,null);
        cols[2] = new CHTabColModel("perc","%",true,true,true,CFLib.VLD_PERC);

        init_dados(4);
        init_handler(P01.getJTable_CAE());

        P01.getJTable_CAE().addKeyListener(new TableKeyListener(this));

        handler.width=P01.getJScrollPane_CAE().getWidth()-2;

        // Codes are picked from CTabelas.Cae, and on_update fills the description with
        // lookup(0,v,1).
        handler.set_col_comboD(0,0.20,null,CTabelas.Cae,0,450);
        handler.set_col(1,0.70,null);
        handler.set_col_text(2,0.10,"R");
    }




// &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& override

    @Override
    void  on_update(String tag,int row,String v){

        if (tag.equals("cae")){
            String design="";
            if (v.length()>0) design=CTabelas.Cae.lookup(0,v,1);
            setColValue("cae_d",row,design);

        }
    }

    CHValid_Grp validar(CHValid_Grp err_list,String cp){
        
        String titulo="Atividade(s) Económica(s) do Promotor";
        // cp is appended to the title as given and must not be null; the title is only used when
        // err_list is null.
        if (cp.length()>0) titulo+=cp;
        if (err_list==null) err_list=new CHValid_Grp(this,titulo);
        if (!isUnique("cae")) err_list.add_msg(new  CHValid_Msg("unique","Não podem existir CAE's repetidas"));
        TabError e=isIncomplet("R-R");
        if (e!=null) err_list.add_msg(new  CHValid_Msg("incomplet",e.msg("Linha %L incompleta: %T - %o",""),e.row,e.col));
        if (_lib.round(getSum("perc"))!=100.0) err_list.add_msg(new  CHValid_Msg("100%",  "Deve indicar as CAE's correspondentes a 100% da atividade"));

        double v=0;
        double v_anterior=0;
        int nRows=dados.size();

        String s;

        for (int i=0;i<nRows;i++){

            s=((String[])dados.elementAt(i))[getColIndex("perc")];

            if (s.length()==0) continue; //só se verificam aqueles que tem %

            v=Double.parseDouble(s);

            if (i==0) {v_anterior=v;continue;}

            // Rounded percentages must not rise from one filled row to the next; the first rise
            // adds one "ordem" message and ends validation.
            if ( (_lib.round(v)>_lib.round(v_anterior))){
                  err_list.add_msg(new  CHValid_Msg("ordem",  "Deve indicar as CAE's por ordem decrescente de % ("+
                  _lib.to_format(v_anterior)+" < "+_lib.to_format(v)+")"));
                  return err_list;
            }
            v_anterior=v;
        }

       return err_list;
    }

    @Override
    String on_xml(String tag,int row,String v){
        String s="";
        if (tag.equals("cae")) s+=_lib.xml_encode("cae_d",getColValue("cae_d",row));
        return s;
    }
}
