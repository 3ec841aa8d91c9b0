/*
 * Holds the project's economic-activity codes with each one's share of activity, shown on the
 * "Proj_1" page. Choosing a code fills its description from CTabelas.CaeProj, and the first row's
 * code also sets the shared CBData.cae and the CBData.turismo flag. validar requires unique codes,
 * filled code and percentage cells, a total of 100 and non-increasing percentages.
 */
package fme;

class CBTabela_ProjCae extends CBTabela{

    /**
     * Resolved in the field initializer, before the constructor body checks it for null.
     */
    Frame_Proj_1 P07=((Frame_Proj_1)fmeFrame.Paginas.getPage("Proj_1"));
    @Override
    public String getPagina(){return "Proj_1";}

    CBTabela_ProjCae(){

        // Without the page the table stays unbuilt and started stays unset.
        if (P07==null) return ;

        started=true;
        tag="ProjCae";

        cols=new CHTabColModel[3];

        cols[0] = new CHTabColModel("cae","CAE",true,true,true,null);
        cols[1] = new CHTabColModel("cae_d","Designação",false,false,true,null);
        cols[2] = new CHTabColModel("perc","%",true,true,true,CFLib.VLD_PERC);

        init_dados(4);
        init_handler(P07.getJTable_CAE());

        P07.getJTable_CAE().addKeyListener(new TableKeyListener(this));

        handler.width=P07.getJScrollPane_CAE().getWidth()-2;

        handler.set_col_comboD(0,0.20,null,CTabelas.CaeProj,0,450);
        handler.set_col(1,0.70,null);
        handler.set_col_text(2,0.10,"R");
    }




// &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& override

    @Override
    void  on_update(String tag,int row,String v){

        if (tag.equals("cae")){
            String design="";
            if (v.length()>0) design=CTabelas.CaeProj.lookup(0,v,1);
            setColValue("cae_d",row,design);

            // Only row 0 feeds CBData, so reordering rows changes the stored code and flag.
            if (row == 0)
            {
            	CBData.cae = v;
            	// turismo becomes "1" when the code starts with any listed prefix, e.g. "55121"
            	// matches "551", and "0" otherwise; an empty value also gives "0".
            	if ( v.startsWith("551") ||
            			v.startsWith("552") ||
            			v.startsWith("553") ||
            			v.startsWith("559") ||
            			v.startsWith("561") ||
            			v.startsWith("563") ||
            			v.startsWith("77110") ||
            			v.startsWith("77210") ||
            			v.startsWith("791") ||
            			v.startsWith("79900") ||
            			v.startsWith("86905") ||
            			v.startsWith("90010") ||
            			v.startsWith("90020") ||
            			v.startsWith("90040") ||
            			v.startsWith("931") ||
            			v.startsWith("93210") ||
            			v.startsWith("93292") ||
            			v.startsWith("93293") ||
            			v.startsWith("93294") ||
            			v.startsWith("96040"))
            		CBData.turismo = "1";
            	else
            		CBData.turismo = "0";
            }
        }
    }

    CHValid_Grp validar(CHValid_Grp err_list){

        if (err_list==null) err_list=new CHValid_Grp(this,"Atividade(s) Económica(s) do Projeto");
        if (!isUnique("cae")) err_list.add_msg(new  CHValid_Msg("unique","Não podem existir CAE's repetidas"));
        TabError e=isIncomplet("R-R");
        if (e!=null) err_list.add_msg(new  CHValid_Msg("incomplet",e.msg("Linha %L incompleta: %T - %o",""),e.row,e.col));
        // Percentages are summed and rounded before being compared with exactly 100.
        if (_lib.round(getSum("perc"))!=100.0) err_list.add_msg(new  CHValid_Msg("100%",  "Deve indicar as CAE's correspondentes a 100% da atividade"));

        double v=0;
        double v_anterior=0;
        int nRows=dados.size();

        String s;

        for (int i=0;i<nRows;i++){

            s=((String[])dados.elementAt(i))[getColIndex("perc")];

            if (s.length()==0) continue; //só se verificam aqueles que tem %

            v=Double.parseDouble(s);

            // Row 0, when filled, only seeds the previous value.
            if (i==0) {v_anterior=v;continue;}

            // Each filled percentage must not exceed the previous filled one after rounding: 60
            // then 40 passes, while 30 then 70 reports 30 < 70 and stops at that first break.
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
        // Exporting a code also writes its description element.
        if (tag.equals("cae")) s+=_lib.xml_encode("cae_d",getColValue("cae_d",row));
        return s;
    }





}
